package com.telmera.ar.user.result;

/** The verifyCaptcha.do reply: whether the captcha was right, and the server's message. */
public class VerifyCaptchaResult {
    public boolean verified;
    public String message;

    public boolean isVerified() {
        return verified;
    }
}
