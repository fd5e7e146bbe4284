/*
 * Stand-in for the mail server that the suggestion screen (Activity_suggestion through
 * GMailSender) sends to: a small SMTP receiver on 127.0.0.1, JDK only, so runs and tests need no
 * real mail account. It answers EHLO (advertising AUTH PLAIN), AUTH (accepting any credentials
 * given on the same line), MAIL FROM, RCPT TO, DATA and QUIT, keeps every mail it receives
 * (login, envelope sender, recipients, raw message) and logs it. Point the app at it with the system
 * properties ssk.smtp.host=127.0.0.1 and ssk.smtp.port=<port>.
 * Run alone: java stub.ssk.SmtpReceiver [port]   (default 2525)
 */
package stub.ssk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public class SmtpReceiver {

    /**
     * One received mail: the AUTH PLAIN credentials it was sent with (user and password), envelope
     * sender, envelope recipients and the raw message text.
     */
    public static class Mail {
        private final String[] login;
        private final String from;
        private final List<String> recipients;
        private final String data;

        Mail(String[] login, String from, List<String> recipients, String data) {
            this.login = login;
            this.from = from;
            this.recipients = Collections.unmodifiableList(new ArrayList<>(recipients));
            this.data = data;
        }

        public String[] getLogin() { return login; }

        public String getFrom() { return from; }
        public List<String> getRecipients() { return recipients; }
        public String getData() { return data; }
    }

    private final List<Mail> mails = Collections.synchronizedList(new ArrayList<Mail>());
    private ServerSocket server;

    /** Listens on 127.0.0.1 at the port (0 = any free port) and returns this. */
    public SmtpReceiver start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        Thread t = new Thread(new Runnable() {
                            public void run() { serve(socket); }
                        }, "smtp-session");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        }, "smtp-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
    }

    /** A copy of the mails received so far, oldest first. */
    public List<Mail> getMails() {
        synchronized (mails) {
            return new ArrayList<>(mails);
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(60000);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = s.getOutputStream();
            reply(out, "220 127.0.0.1 SSK SMTP receiver ready");
            String[] login = null;
            String from = null;
            List<String> recipients = new ArrayList<>();
            String line;
            while ((line = in.readLine()) != null) {
                String upper = line.toUpperCase();
                if (upper.startsWith("EHLO")) {
                    reply(out, "250-127.0.0.1\r\n250 AUTH PLAIN");
                } else if (upper.startsWith("AUTH")) {
                    // "AUTH PLAIN base64(authzid NUL user NUL password)"
                    String plain = new String(Base64.getDecoder().decode(line.substring(line.lastIndexOf(' ') + 1)), StandardCharsets.UTF_8);
                    login = Arrays.copyOfRange(plain.split("\0", -1), 1, 3);
                    reply(out, "235 2.7.0 Authentication successful");
                } else if (upper.startsWith("MAIL FROM:")) {
                    from = address(line.substring(10));
                    recipients.clear();
                    reply(out, "250 OK");
                } else if (upper.startsWith("RCPT TO:")) {
                    recipients.add(address(line.substring(8)));
                    reply(out, "250 OK");
                } else if (upper.equals("DATA")) {
                    reply(out, "354 End data with <CR><LF>.<CR><LF>");
                    StringBuilder data = new StringBuilder();
                    while ((line = in.readLine()) != null && !line.equals(".")) {
                        data.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
                    }
                    if (line == null) return;
                    Mail mail = new Mail(login, from, recipients, data.toString());
                    mails.add(mail);
                    System.out.println("SmtpReceiver: mail from " + from + " to " + recipients + "\n" + mail.getData());
                    reply(out, "250 OK queued");
                } else if (upper.startsWith("QUIT")) {
                    reply(out, "221 Bye");
                    return;
                } else {
                    reply(out, "502 5.5.2 Command not implemented");
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String address(String arg) {
        String a = arg.trim();
        int lt = a.indexOf('<');
        int gt = a.indexOf('>');
        if (lt >= 0 && gt > lt) return a.substring(lt + 1, gt);
        int sp = a.indexOf(' ');
        return sp > 0 ? a.substring(0, sp) : a;
    }

    private static void reply(OutputStream out, String text) throws IOException {
        out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2525;
        SmtpReceiver receiver = new SmtpReceiver().start(port);
        System.out.println("SmtpReceiver listening on 127.0.0.1:" + receiver.getPort());
        Thread.currentThread().join();
    }
}
