// Stand-in for the Facebook SDK's SessionDefaultAudience (see README: stubs/).
package com.facebook;

public enum SessionDefaultAudience {
	EVERYONE
}
