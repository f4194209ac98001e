package requests;

import androidx.activity.result.contract.ActivityResultContracts;

/** The contract the picker's ActivityLauncher opens other screens with (the system settings). */
public final class PickerRequests {
    public static final ActivityResultContracts.StartActivityForResult REQUEST = new ActivityResultContracts.StartActivityForResult();

    private PickerRequests() {
    }
}
