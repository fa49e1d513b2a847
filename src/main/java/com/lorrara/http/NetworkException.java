/*
 * Checked exception with no fields or message; only its type carries meaning.
 */
package com.lorrara.http;

public final class NetworkException extends Exception {
}
