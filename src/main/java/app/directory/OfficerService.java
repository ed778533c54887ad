package app.directory;

import retrofit2.Call;

import java.util.ArrayList;

public interface OfficerService {
    /**
     * The response type is the complete ArrayList<Officer> from files/data.json.
     */
    @retrofit2.http.GET("files/data.json")
    // Api call using retrofit interface
    Call<ArrayList<Officer>> getOfficers();
}
