/*
 * Callback that receives a LinkedIn member's Connections once loading ends.
 */
package com.linkedin.been;

import com.google.code.linkedinapi.schema.Connections;

public interface OnLoadPersonConnectionListioner {
    
    public void onLoadConnection(Connections pConnectionsArrayList);

}
