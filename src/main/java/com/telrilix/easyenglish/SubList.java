package com.telrilix.easyenglish;

import java.io.File;

/** A nested lesson folder, named by the param_folder_name extra, as the only tab. */
public class SubList extends HomePage {

    @Override
    protected void addTabs() {
        String folder = getIntent().getStringExtra(getString(R.string.param_folder_name));
        addFolderTab(new File(folder).getName(), folder);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
