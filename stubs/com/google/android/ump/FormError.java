// Stand-in for Google's User Messaging Platform: the error handed to its listeners.
package com.google.android.ump;

public class FormError {
}
