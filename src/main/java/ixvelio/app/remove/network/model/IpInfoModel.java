/*
 * Holds one country string that Gson maps from the JSON key "country". The constructor throws on
 * null, and the field cannot change after construction.
 */
package ixvelio.app.remove.network.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import intrinsics.KotlinIntrinsics;

@Keep
public final class IpInfoModel {

    public static final int $stable = 0;

    @SerializedName("country")
    private final String country;

    public IpInfoModel(String country) {
        KotlinIntrinsics.checkNotNullParameter(country, "country");
        this.country = country;
    }

    public final String getCountry() {
        return this.country;
    }
}
