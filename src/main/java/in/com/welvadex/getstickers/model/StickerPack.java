/*
 * Describes one sticker pack: its identity, tray image, publisher details and links, plus the list
 * of its stickers. The eleven scalar fields are public and set together by the constructor. The
 * sticker list is private, starts null and is attached afterwards through setStickers.
 * StickerContentProvider reads these fields directly to build WhatsApp's metadata rows and to pick
 * the tray file on disk.
 */
package in.com.welvadex.getstickers.model;

import java.util.List;

/**
 * One sticker pack as the backend describes it. Stored as JSON by PrefUtils and Hawk, and read by
 * StickerContentProvider for WhatsApp.
 */
public class StickerPack {

    public int id;
    public String trayImageFile;
    public String identifier;
    public String name;
    public String publisher;
    /**
     * This is the bare file name reported as sticker_pack_icon. The provider compares asset
     * requests against it to decide that a file is read from the try folder.
     */
    public String trayImageFileName;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String androidPlayStoreLink;
    /**
     * Null until setStickers runs. A stickers query on a stored pack iterates this list directly.
     */
    private List<Sticker> stickers;

    public StickerPack(int id, String trayImageFile, String identifier, String name, String publisher,
                       String trayImageFileName, String publisherEmail, String publisherWebsite,
                       String privacyPolicyWebsite, String licenseAgreementWebsite, String androidPlayStoreLink) {
        this.id = id;
        this.trayImageFile = trayImageFile;
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFileName = trayImageFileName;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }
}
