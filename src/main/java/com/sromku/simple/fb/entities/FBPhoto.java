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
		// Equality depends only on the photo id.
		return ((FBPhoto) o).photoId.equals(photoId);
	}
}
