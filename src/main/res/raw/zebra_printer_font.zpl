^XA^FXPlaceholder: the SOFT.TTF and rbtbold.TTF fonts are downloaded to E: here^FS^XZ
