// Stand-in for the android-xmlrpc client, which no package registry serves. It hands each call
// on to Apache XML-RPC 3.1.3 and returns its results unchanged: structs as HashMap, arrays as
// Object[], ints as Integer.
package org.xmlrpc.android;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

public class XMLRPCClient {

	private final String mUrl;

	public XMLRPCClient(String url) {
		mUrl = url;
	}

	public Object call(String method, Object... params) throws XMLRPCException {
		return callEx(method, params);
	}

	/**
	 * Runs the call and blocks until the answer comes. A fault from the server, a bad URL or a
	 * transport failure all surface as XMLRPCException.
	 */
	public Object callEx(String method, Object[] params) throws XMLRPCException {
		try {
			XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
			config.setServerURL(new URL(mUrl));
			XmlRpcClient client = new XmlRpcClient();
			client.setConfig(config);
			return client.execute(method, params != null ? params : new Object[0]);
		} catch (XmlRpcException e) {
			// A server fault becomes a plain XMLRPCException here, while android-xmlrpc throws its
			// subclass XMLRPCFault, which carries the fault code and fault string.
			throw new XMLRPCException(method + " failed: " + e.getMessage(), e);
		} catch (MalformedURLException e) {
			throw new XMLRPCException("Bad server URL: " + mUrl, e);
		} catch (RuntimeException e) {
			throw new XMLRPCException(method + " failed: " + e, e);
		}
	}
}
