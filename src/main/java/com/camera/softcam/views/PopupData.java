package com.camera.softcam.views;

public final class PopupData {

	private String key;
	private String title;
	private String subtitle;
	
	public final void setKey(final String key) {
		this.key = key;
	}
	public final String getTitle() {
		return title;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(final String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * Compares by key alone. A null or non-PopupData argument is not equal; a null key on either
	 * side throws.
	 */
	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof PopupData)) {
			return false;
		}
		PopupData data = (PopupData)o;
		return data.key.equals(key);
	}

	@Override
	public final int hashCode() {
		return key == null ? 0 : key.hashCode();
	}
	
}
