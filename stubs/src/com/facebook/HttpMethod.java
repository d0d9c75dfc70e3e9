// Stand-in for the Facebook SDK's HttpMethod (see README: stubs/).
package com.facebook;

public enum HttpMethod {
	GET
}
