/*
 * Carries one video's details between screens as a Parcelable. writeToParcel flattens the fields
 * into a Parcel, and CREATOR rebuilds a Video from that Parcel through the protected constructor.
 * The constructor must read the fields in exactly the order they were written.
 */
package tv.velbedor.xzs_android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable, because screens hand a video on through Intent extras.
 */
public class Video implements Parcelable {
	public Integer id;
	public String title;
	public String universityName;
	public Integer universityId;
	public String posterUrl;
	public String url;
	public String desc;
	public String shortDesc;
	public boolean isFree;
	public boolean userCanSee;
	public boolean userFavored;
	public Integer playCount;
	public Integer commentCount;

	public Video() {
	}

	/**
	 * Reads the fields back in the same order writeToParcel wrote them. Swapping two lines on
	 * either side shifts every later field onto the wrong value.
	 */
	protected Video(Parcel in) {
		// readValue and writeValue keep the Integer fields nullable, which readInt and writeInt
		// could not do.
		id = (Integer) in.readValue(Integer.class.getClassLoader());
		title = in.readString();
		universityName = in.readString();
		universityId = (Integer) in.readValue(Integer.class.getClassLoader());
		posterUrl = in.readString();
		url = in.readString();
		desc = in.readString();
		shortDesc = in.readString();
		// Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
		// back as true.
		isFree = in.readByte() != 0;
		userCanSee = in.readByte() != 0;
		userFavored = in.readByte() != 0;
		playCount = (Integer) in.readValue(Integer.class.getClassLoader());
		commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeString(title);
		dest.writeString(universityName);
		dest.writeValue(universityId);
		dest.writeString(posterUrl);
		dest.writeString(url);
		dest.writeString(desc);
		dest.writeString(shortDesc);
		dest.writeByte((byte) (isFree ? 1 : 0));
		dest.writeByte((byte) (userCanSee ? 1 : 0));
		dest.writeByte((byte) (userFavored ? 1 : 0));
		dest.writeValue(playCount);
		dest.writeValue(commentCount);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android uses this to rebuild videos from Intent extras, one at a time or as an array.
	 */
	public static final Creator<Video> CREATOR = new Creator<Video>() {
		@Override
		public Video createFromParcel(Parcel in) {
			return new Video(in);
		}

		@Override
		public Video[] newArray(int size) {
			return new Video[size];
		}
	};
}
