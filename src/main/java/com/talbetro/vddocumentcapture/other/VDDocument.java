/*
 * Data holder for one capture document: an ID, a name, a document enum, a travel document type, a
 * drawable, a group, and flags for whether it has an obverse and a reverse side. Plain getters and
 * setters read and write the fields with no checks or derived state, and toString summarises the
 * object as text.
 */
package com.talbetro.vddocumentcapture.other;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps the class from being removed when the code is minified.
 */
@Keep
public class VDDocument {

    private @NonNull String mID = "";
    private @Nullable VDEnums.VDDocumentType mDocumentEnum;
    private @NonNull String documentName = "";
    private @Nullable Drawable mDrawable;
    private @Nullable VDEnums.VDDocumentTypeTravel mDocumentType;
    /**
     * Named country but holds a VDGroup, which is read and written through getGroup and setGroup.
     */
    private VDGroup country;

    /**
     * Boxed Booleans that start at false; the setters accept any Boolean, null included, and the
     * getters return it unchanged.
     */
    private Boolean hasObverse = false;
    private Boolean hasReverse = false;


    //Getters
    public @NonNull String getID(){
        return mID;
    }

    public @Nullable VDEnums.VDDocumentType getDocumentEnum() {
        return mDocumentEnum;
    }

    public @Nullable VDEnums.VDDocumentTypeTravel getDocumentType() {
        return mDocumentType;
    }

    public @NonNull String getName() {
        return documentName;
    }

    public @Nullable Drawable getDrawable(){
        return mDrawable;
    }

    public VDGroup getGroup() {
        return country;
    }

    public Boolean hasObverse(){
        return hasObverse;
    }

    public Boolean hasReverse(){
        return hasReverse;
    }

    //Setters
    public void setID( String mID){
        this.mID = mID;
    }

    public void setDocumentEnum(VDEnums.VDDocumentType mDocumentEnum) {
        this.mDocumentEnum = mDocumentEnum;
    }

    public void setDocumentType(VDEnums.VDDocumentTypeTravel docType) {
        this.mDocumentType = docType;
    }

    public void setName(String documentName) {
        this.documentName = documentName;
    }

    public void setDrawable(Drawable drawable){
        this.mDrawable = drawable;
    }

    public void setGroup(VDGroup country) {
        this.country = country;
    }

    public void setObverse(Boolean hasObverse){
        this.hasObverse = hasObverse;
    }

    public void setReverse(Boolean hasReverse){
        this.hasReverse = hasReverse;
    }


    /**
     * Includes the ID, travel type, group and both side flags, but not the name, the drawable or
     * the document enum.
     */
    @NonNull
    @Override
    public String toString(){
        // Shows the country as null while no group has been set.
        return "[Id: " + this.mID + ", document type: " + this.mDocumentType + " and country: " + this.country + ", has obverse: " + this.hasObverse + ", has reverse: " + this.hasReverse + "]";
    }
}
