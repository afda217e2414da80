package in.com.welvadex.getstickers.model;

/**
 * Element type of AddStickerActivity's stickerModels list.
 */
public class StickerModel {
}
