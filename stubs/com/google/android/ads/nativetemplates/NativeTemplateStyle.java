/*
 * Stand-in for com.google.android.ads.nativetemplates.NativeTemplateStyle (Google's native ad
 * templates are not served): the app applies the default style only, which carries nothing.
 */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
}
