package models;

import com.airbnb.epoxy.OnModelClickListener;

import app.tools.items.ServiceEpoxyModel;

/** The home grid's tool tile: a ServiceEpoxyModel with the action its tap runs. */
public class ServiceViewModel_ extends ServiceEpoxyModel {
    /** Not part of the model's identity (Epoxy's DoNotHash). */
    public ServiceViewClickListener onItemClick;

    public ServiceViewModel_ onClickListener(OnModelClickListener listener) {
        setClickListener(listener);
        return this;
    }
}
