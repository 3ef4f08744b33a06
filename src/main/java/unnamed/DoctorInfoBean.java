package unnamed;

/** The doctor the patient is attached to. */
public class DoctorInfoBean {
    private String doctorId;
    private String doctorName;
    private String doctorAvatar;

    public String getDoctorId() { return doctorId; }
    public String getDoctorName() { return doctorName; }
    public String getDoctorAvatar() { return doctorAvatar; }
}
