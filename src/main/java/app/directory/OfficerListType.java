package app.directory;

import com.hello.hathras.SplashActivity;

import f.b.b.d0.a;

import java.util.ArrayList;

// class that Specifies type for a collection java class
public class OfficerListType extends a<ArrayList <Officer>> {

    /**
     * The type argument ArrayList<Officer> stays readable through getGenericSuperclass despite
     * erasure.
     */
    public OfficerListType(SplashActivity activity) {
        super();
    }
}
