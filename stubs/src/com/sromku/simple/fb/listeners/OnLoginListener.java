// Sign-in stand-in for SimpleFacebook's OnLoginListener (see README: stubs/). d() is called once
// signed in; the stand-in's sign-in never fails, so it calls none of the others.
package com.sromku.simple.fb.listeners;

public interface OnLoginListener {

	void a();

	void b();

	void c();

	void d();

	void e();

}
