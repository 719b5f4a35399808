/*
 * Stand-in for Facebook's login page (FacebookActivity and the Facebook servers behind it), which
 * cannot be reached here. The served Facebook login SDK runs as far as it can: LoginManager starts
 * its login page for a result. This stand-in answers that request as the page would once the user
 * has signed in: a result carrying an access token for [userId], which the app's own
 * onActivityResult hands back to LoginManager and on to the app's sign-in (v1/user/thirdlogin).
 */
package com.newsfeed.signin

import android.content.Intent
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import java.util.Date

object FacebookLoginPage {

    /** The login page's result for the request [loginIntent] (the intent LoginManager started). */
    @Suppress("DEPRECATION")
    fun signedIn(loginIntent: Intent, userId: String): Intent {
        val bundle: Bundle = loginIntent.getBundleExtra("com.facebook.LoginFragment:Request")!!
        bundle.classLoader = LoginClient.Request::class.java.classLoader
        val request: LoginClient.Request = bundle.getParcelable("request")!!
        val token = AccessToken(
            "fb-token-$userId", request.applicationId, userId, request.permissions, null, null,
            AccessTokenSource.WEB_VIEW, Date(System.currentTimeMillis() + 3_600_000L), Date(), null
        )
        return Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.Companion.createTokenResult(request, token))
    }

    /** The login page's result when the user backs out. */
    @Suppress("DEPRECATION")
    fun cancelled(loginIntent: Intent): Intent {
        val bundle: Bundle = loginIntent.getBundleExtra("com.facebook.LoginFragment:Request")!!
        bundle.classLoader = LoginClient.Request::class.java.classLoader
        val request: LoginClient.Request = bundle.getParcelable("request")!!
        return Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.Companion.createCancelResult(request, "User canceled log in."))
    }
}
