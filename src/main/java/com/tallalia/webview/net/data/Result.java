package com.tallalia.webview.net.data;

/**
 * Base of the XML "Result" responses (BindAccountResult, FacilityResult, ...); they add their own fields.
 */
public class Result {
}
