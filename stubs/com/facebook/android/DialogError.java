// Stand-in for the old Facebook Android SDK's DialogError (a sign-in service that cannot be had here):
// the error a dialog listener can be handed. The stand-in's dialogs raise none.
package com.facebook.android;

public class DialogError extends Throwable {
}
