// Stand-in for the JVerification SDK's JVerifyUIConfig: the look of the one-key sign-in page. One-key sign-in is
// not rebuilt here (see JVerificationInterface), so no page is drawn: the Builder accepts every setting.
package cn.jiguang.verifysdk.api;

import android.view.View;

public class JVerifyUIConfig {

    private JVerifyUIConfig() {
    }

    public static class Builder {
        public Builder setAuthBGImgPath(String path) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setNavText(String text) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            return this;
        }

        public Builder setLogoImgPath(String path) {
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumberSize(int size) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            return this;
        }

        /**
         * This stub's config holds none of the settings, unlike the SDK, whose config carries them
         * to the sign-in page it draws.
         */
        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
