package app.directory;

import i.d;

import java.util.ArrayList;

public interface OfficerService {
    /**
     * The response type is the complete ArrayList<Officer> from files/data.json.
     */
    @i.k0.d("files/data.json")
    // Api call using retrofit interface
    d<ArrayList<Officer>> getOfficers();
}
