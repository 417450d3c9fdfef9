// Stand-in for DonManfred's CropImageView B4A library (outside code): fotocamera only creates it.
package de.donmanfred;

public class CropImageViewWrapper {
}
