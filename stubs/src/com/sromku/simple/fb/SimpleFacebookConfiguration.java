// Sign-in stand-in for SimpleFacebook's configuration (see README: stubs/). Its Builder takes
// the app id a(String), the namespace b(String), the permissions and the audience; a() returns the
// builder and b() builds.
package com.sromku.simple.fb;

import com.facebook.SessionDefaultAudience;

public final class SimpleFacebookConfiguration {

	final String appId;
	final String namespace;
	final Permission[] permissions;
	final SessionDefaultAudience audience;

	SimpleFacebookConfiguration(Builder builder) {
		appId = builder.appId;
		namespace = builder.namespace;
		permissions = builder.permissions;
		audience = builder.audience;
	}

	public static final class Builder {

		private String appId;
		private String namespace;
		private Permission[] permissions = new Permission[0];
		private SessionDefaultAudience audience = SessionDefaultAudience.EVERYONE;

		public Builder a(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder b(String namespace) {
			this.namespace = namespace;
			return this;
		}

		public Builder a(Permission[] permissions) {
			this.permissions = permissions;
			return this;
		}

		public Builder a(SessionDefaultAudience audience) {
			this.audience = audience;
			return this;
		}

		public Builder a() {
			return this;
		}

		public SimpleFacebookConfiguration b() {
			return new SimpleFacebookConfiguration(this);
		}

	}

}
