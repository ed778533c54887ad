package app.directory;

import java.io.Serializable;

// One officer of files/data.json; Gson fills the fields by these names
public class Officer implements Serializable {
    public String name;
    public String boothName;
    /**
     * Also the department name; MainActivity leaves officers whose assembly is null out of every
     * department.
     */
    public String assembly;
    public String phone;
}
