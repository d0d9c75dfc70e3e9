package com.sromku.simple.fb.entities;

public class FBPhoto
{
	private String photoId;

	@Override
	public boolean equals(Object o)
	{
		// Null fails instanceof, so comparing with null returns false.
		if (!(o instanceof FBPhoto))
		{
			return false;
		}
		// Equality depends only on the photo id, which may be unset.
		String otherId = ((FBPhoto) o).photoId;
		return otherId == null ? photoId == null : otherId.equals(photoId);
	}

	@Override
	public int hashCode()
	{
		return photoId == null ? 0 : photoId.hashCode();
	}
}
