/*
 * Contract through which asynchronous user-data loads, saves and location matches report back a
 * result object where there is one, a success flag and a message.
 */
package com.torrotia.calleridtracker.interfaces;

import com.torrotia.calleridtracker.models.LocationProviderModel;
import com.torrotia.calleridtracker.models.UsersData;

public interface MyCallback {



    public void callbackusersdata(UsersData usersDatamodel,Boolean success,String message);

    public void callbacksavedata(Boolean success,String message);

    public void callbackmatchingdata(LocationProviderModel locationProviderModel, Boolean success, String message);

}
