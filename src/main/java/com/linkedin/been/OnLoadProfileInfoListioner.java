/*
 * Callback that receives a loaded LinkedIn Person, or null after failure.
 */
package com.linkedin.been;

import com.google.code.linkedinapi.schema.Person;

public interface OnLoadProfileInfoListioner {
    public void onLoadProfileFullInfoLoading(Person mPerson);
}
