/* Stand-in for the QQ connect SDK's no-network exception. */
package com.tencent.open;

public class NetworkUnavailableException extends Exception {
}
