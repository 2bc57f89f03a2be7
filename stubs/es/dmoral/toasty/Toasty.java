/* Stand-in for the Toasty library (not served here): the app only sets its text colour. */
package es.dmoral.toasty;

public class Toasty {

    public static class Config {

        private static final Config INSTANCE = new Config();
        private int textColor;

        public static Config getInstance() {
            return INSTANCE;
        }

        public Config setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public void apply() {
        }
    }
}
