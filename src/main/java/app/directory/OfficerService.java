package app.directory;

import retrofit2.Call;
import retrofit2.http.GET;

import java.util.ArrayList;

public interface OfficerService {
    /**
     * The response type is the complete ArrayList<Officer> from files/data.json.
     */
    @GET("files/data.json")
    // Api call using retrofit interface
    Call<ArrayList<Officer>> getOfficers();
}
