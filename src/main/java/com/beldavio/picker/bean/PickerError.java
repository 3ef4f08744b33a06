package com.beldavio.picker.bean;

/** Why a pick ended without pictures. */
public enum PickerError {
    CANCEL
}
