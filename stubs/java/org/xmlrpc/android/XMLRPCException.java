// Stand-in for the android-xmlrpc library's exception, which no package registry serves.
// Every XML-RPC failure (server fault, bad URL, network error) reaches the app as this type.
package org.xmlrpc.android;

public class XMLRPCException extends Exception {

	private static final long serialVersionUID = 1L;

	public XMLRPCException(String message) {
		super(message);
	}

	public XMLRPCException(String message, Throwable cause) {
		super(message, cause);
	}
}
