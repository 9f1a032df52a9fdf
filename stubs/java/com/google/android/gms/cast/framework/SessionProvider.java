// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.SessionProvider (extra session kinds).
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
