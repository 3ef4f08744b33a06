/*
 * RxBus event carrying one int doctorStatus, set in the constructor and changeable through its
 * setter; its tag is 0.
 */
package com.beldavio.common.event;

import unnamed.RxBus;

public class DoctorInfoStatusEvent implements RxBus.Event{

    /**
     * Has no range check, so any int passes through as given.
     */
    private int doctorStatus;



    public DoctorInfoStatusEvent(int doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    public int getDoctorStatus() {
        return doctorStatus;
    }

    public void setDoctorStatus(int doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
