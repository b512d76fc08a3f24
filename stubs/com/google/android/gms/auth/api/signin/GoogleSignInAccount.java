// Stand-in for the sign-in SDK's signed-in account; empty here.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
