package com.welvemex.social;

/**
 * The loader of the sign-in screen's code check: LoginSocialPasword's verify task declares one,
 * and shows its own ActivityIndicator instead, so nothing more is asked of this class.
 */
public class LoginSocialLoader {
}
