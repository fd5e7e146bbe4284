/*
 * A small working replacement for the FinestWebView library (com.thefinestartist:finestwebview),
 * which is not served. It is written from the app's calls only: Builder takes the options that
 * Activity_blog_detail sets, and show(url) opens FinestWebViewActivity, a plain in-app browser
 * (Toolbar, progress bar, WebView), with the given open animations.
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FinestWebView {

    static final String EXTRA_URL = "finestwebview.url";
    static final String EXTRA_TITLE_DEFAULT = "finestwebview.titleDefault";
    static final String EXTRA_UPDATE_TITLE = "finestwebview.updateTitleFromHtml";
    static final String EXTRA_TOOLBAR_COLOR = "finestwebview.toolbarColor";
    static final String EXTRA_TITLE_COLOR = "finestwebview.titleColor";
    static final String EXTRA_ICON_DEFAULT_COLOR = "finestwebview.iconDefaultColor";
    static final String EXTRA_ICON_DISABLED_COLOR = "finestwebview.iconDisabledColor";
    static final String EXTRA_ICON_PRESSED_COLOR = "finestwebview.iconPressedColor";
    static final String EXTRA_SCROLL_FLAGS = "finestwebview.toolbarScrollFlags";
    static final String EXTRA_PROGRESS_COLOR = "finestwebview.progressBarColor";
    static final String EXTRA_PROGRESS_HEIGHT = "finestwebview.progressBarHeight";
    static final String EXTRA_BACK_PRESS_TO_CLOSE = "finestwebview.backPressToClose";
    static final String EXTRA_ANIMATIONS = "finestwebview.animations";

    /**
     * Collects the options; each setter returns the builder. Colours are colour values, except
     * the *ColorRes ones, which take colour resource ids.
     */
    public static class Builder {
        private final Context context;
        private final Intent intent;
        private int[] animations;

        public Builder(Context context) {
            this.context = context;
            this.intent = new Intent(context, FinestWebViewActivity.class);
        }

        /** The toolbar title shown until the page's own title is known. */
        public Builder titleDefault(String title) {
            intent.putExtra(EXTRA_TITLE_DEFAULT, title);
            return this;
        }

        /** Whether the toolbar title follows the page's title once it is loaded. */
        public Builder updateTitleFromHtml(boolean update) {
            intent.putExtra(EXTRA_UPDATE_TITLE, update);
            return this;
        }

        public Builder toolbarColor(int color) {
            intent.putExtra(EXTRA_TOOLBAR_COLOR, color);
            return this;
        }

        public Builder titleColor(int color) {
            intent.putExtra(EXTRA_TITLE_COLOR, color);
            return this;
        }

        /** Colour of the close icon. */
        public Builder iconDefaultColor(int color) {
            intent.putExtra(EXTRA_ICON_DEFAULT_COLOR, color);
            return this;
        }

        public Builder iconDisabledColorRes(int colorRes) {
            intent.putExtra(EXTRA_ICON_DISABLED_COLOR, context.getResources().getColor(colorRes));
            return this;
        }

        public Builder iconPressedColorRes(int colorRes) {
            intent.putExtra(EXTRA_ICON_PRESSED_COLOR, context.getResources().getColor(colorRes));
            return this;
        }

        /**
         * This replacement keeps the toolbar fixed, which is what flags 0 ask for; other flags are
         * stored but have no effect.
         */
        public Builder toolbarScrollFlags(int flags) {
            intent.putExtra(EXTRA_SCROLL_FLAGS, flags);
            return this;
        }

        public Builder progressBarColor(int color) {
            intent.putExtra(EXTRA_PROGRESS_COLOR, color);
            return this;
        }

        /** Height in pixels. */
        public Builder progressBarHeight(int height) {
            intent.putExtra(EXTRA_PROGRESS_HEIGHT, height);
            return this;
        }

        /**
         * true: back closes the browser at once; false: back first steps back through the pages
         * visited, and closes on the first page.
         */
        public Builder backPressToClose(boolean close) {
            intent.putExtra(EXTRA_BACK_PRESS_TO_CLOSE, close);
            return this;
        }

        /** Animation resources: opening (enter, exit) and closing (enter, exit). */
        public Builder setCustomAnimations(int openEnter, int openExit, int closeEnter, int closeExit) {
            animations = new int[]{openEnter, openExit, closeEnter, closeExit};
            intent.putExtra(EXTRA_ANIMATIONS, animations);
            return this;
        }

        /** Opens the browser on url. */
        public void show(String url) {
            intent.putExtra(EXTRA_URL, url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (context instanceof Activity && animations != null) {
                ((Activity) context).overridePendingTransition(animations[0], animations[1]);
            }
        }
    }
}
