/* Stand-in for com.kk.securityhttp's Response, not served here: the failure value handed to Callback.onFailure. */
package com.kk.securityhttp.net.entry;

public class Response {
}
