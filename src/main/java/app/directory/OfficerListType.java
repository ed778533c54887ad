package app.directory;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// class that Specifies type for a collection java class
public class OfficerListType extends TypeToken<ArrayList <Officer>> {

    /**
     * The type argument ArrayList<Officer> stays readable through getGenericSuperclass despite
     * erasure.
     */
    public OfficerListType() {
        super();
    }
}
