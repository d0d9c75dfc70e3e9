// Sign-in stand-in for SimpleFacebook's configuration (see README: stubs/). Its Builder takes
// the app id a(String), the namespace b(String), the permissions and the audience; a() returns the
// builder and b() builds. The stand-in signs in with no account, so none of them is needed.
package com.sromku.simple.fb;

import com.facebook.SessionDefaultAudience;

public final class SimpleFacebookConfiguration {

	private SimpleFacebookConfiguration() {
	}

	public static final class Builder {

		public Builder a(String appId) {
			return this;
		}

		public Builder b(String namespace) {
			return this;
		}

		public Builder a(Permission[] permissions) {
			return this;
		}

		public Builder a(SessionDefaultAudience audience) {
			return this;
		}

		public Builder a() {
			return this;
		}

		public SimpleFacebookConfiguration b() {
			return new SimpleFacebookConfiguration();
		}

	}

}
