package beltario.com.ssk.Gmail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text mail over SMTP with JavaMail, logging in with the given user and password
 * and switching to STARTTLS when the server offers it. The SMTP host and port come from the
 * system properties ssk.smtp.host and ssk.smtp.port (default smtp.gmail.com, 587).
 */
public class GMailSender {
    private final String user;
    private final String password;
    private String[] to = new String[0];
    private String from;
    private String subject = "";
    private String body = "";

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Sends the mail. Returns false when there is nobody to send it to; throws when the server
     * cannot be reached or refuses the login or the mail.
     */
    public boolean send() throws Exception {
        if (to == null || to.length == 0) {
            return false;
        }
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("ssk.smtp.host", "smtp.gmail.com"));
        props.put("mail.smtp.port", System.getProperty("ssk.smtp.port", "587"));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");

        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from != null ? from : user));
        InternetAddress[] addresses = new InternetAddress[to.length];
        for (int i = 0; i < to.length; i++) {
            addresses[i] = new InternetAddress(to[i]);
        }
        message.setRecipients(Message.RecipientType.TO, addresses);
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        message.setSentDate(new Date());

        Transport.send(message);
        return true;
    }
}
