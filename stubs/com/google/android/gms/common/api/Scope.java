// Stand-in for the sign-in SDK's OAuth scope; empty here.
package com.google.android.gms.common.api;

public class Scope {
}
