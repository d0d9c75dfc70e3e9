// Sign-in stand-in for SimpleFacebook's Permission (see README: stubs/).
package com.sromku.simple.fb;

public enum Permission {
	USER_PHOTOS
}
