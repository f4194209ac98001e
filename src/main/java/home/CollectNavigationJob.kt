package home

import ixvelio.app.remove.screen.home.HomeActivity

suspend fun HomeActivity.collectNavigationJob() {
    com.bumptech.glide.e_2.z(viewModel.events) { }
}
