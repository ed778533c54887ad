/*
 * Holds one department name and lets it pass between Android components as a Parcelable, writing
 * the name as a single string and rebuilding it through CREATOR.
 */
package app.directory;

import android.os.Parcel;
import android.os.Parcelable;

// Department class
public class Department implements Parcelable {
    public String name;

    public Department(String name) {
        this.name = name;
    }

    /**
     * Reads back the single string that writeToParcel writes, so the two must stay in the same
     * order.
     */
    public Department(Parcel in) {
        name= in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
    public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel source) {
            return new Department(source);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };
}
