package com.beldavio.main.entity.response;

/** A drug removed from the patient's plan (homepage/getDeletedDrugs); nothing in the app reads its fields yet. */
public class DrugEntity {
}
