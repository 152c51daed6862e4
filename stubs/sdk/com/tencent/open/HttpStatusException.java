/* Stand-in for the QQ connect SDK's HTTP status exception. */
package com.tencent.open;

public class HttpStatusException extends Exception {
}
